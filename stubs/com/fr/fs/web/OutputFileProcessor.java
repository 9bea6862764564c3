// Stand-in for FineReport's output of a file entry.
package com.fr.fs.web;

import com.fr.fs.web.platform.entry.FileEntry;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OutputFileProcessor {
	public void flush(FileEntry entry, HttpServletRequest req, HttpServletResponse res) throws IOException {
		Files.copy(Paths.get(entry.getPath()), res.getOutputStream());
	}
}
