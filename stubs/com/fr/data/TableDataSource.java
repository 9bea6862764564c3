// Stand-in for FineReport's table data source.
package com.fr.data;

public interface TableDataSource {
}
