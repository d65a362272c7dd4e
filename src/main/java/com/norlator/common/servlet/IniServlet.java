/*
 * Stores the web application's root directory, slash-terminated, in Config when the servlet
 * starts.
 */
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
			String classRoot = IniServlet.class.getResource("/").toURI().getPath();
			File classesDir = new File(classRoot);
			// Climbs two levels from the classes directory, e.g. /srv/app/WEB-INF/classes/ gives
			// /srv/app.
			File appDir = classesDir.getParentFile().getParentFile();
			String root_path = appDir.getCanonicalPath() + "/";
			Config.setRoot_path(root_path);
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing makes servlet initialisation fail.
			throw new ServletException(e);
		}
	}

}
