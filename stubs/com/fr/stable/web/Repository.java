// Stand-in for FineReport's repository.
package com.fr.stable.web;

import com.fr.web.core.SessionIDInfor;

public interface Repository {
	SessionIDInfor getSessionIDInfor();
}
