package com.norlator.common.servlet;

import com.norlator.common.Config;

import java.io.File;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

@SuppressWarnings("serial")
public class IniServlet extends HttpServlet {

	@Override
	public void init() throws ServletException {
		try {
			// Two levels above the classpath root, so /app/WEB-INF/classes/ gives /app plus a
			// trailing slash.
			String classRoot = IniServlet.class.getResource("/").toURI().getPath();
			File last_file = new File(classRoot);
			File run_file = last_file.getParentFile().getParentFile();
			String root_path = run_file.getCanonicalPath() + "/";
			Config.setRoot_path(root_path);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServletException(e);
		}
	}

}
