/*
 * Checks that IniServlet.init sets Config's root path to the folder two levels above the classes
 * folder, ending in a slash. The check runs once in the normal test layout and once with copies of
 * the classes placed under a folder whose name contains a space.
 */
package com.norlator.common.servlet;

import static org.junit.Assert.assertEquals;

import com.norlator.common.Config;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.servlet.http.HttpServlet;

import org.junit.Test;

public class IniServletTest {

	@Test
	public void initSetsRootPathTwoLevelsAboveClasses() throws Exception {
		// init is called with no servlet config, so the root path comes only from where the class
		// was loaded.
		new IniServlet().init();
		// Classes lie in <project>/target/test-classes, so the root is the project folder.
		assertEquals(new File(".").getCanonicalPath() + "/", Config.getRoot_path());
	}

	@Test
	public void rootPathOfAFolderWithASpaceNamesThatFolder() throws Exception {
		// The space in this folder name would show as %20 in a URL, and the expected path below
		// holds the plain space.
		File root = new File("target/web app");
		File classes = new File(root, "WEB-INF/classes");
		for (Class<?> c : new Class<?>[] { IniServlet.class, Config.class }) {
			String name = c.getName().replace('.', '/') + ".class";
			File to = new File(classes, name);
			to.getParentFile().mkdirs();
			Files.copy(Paths.get(c.getResource("/" + name).toURI()), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// The servlet API location is added so that IniServlet's superclass can be loaded from the
		// separate loader.
		URL servletApi = HttpServlet.class.getProtectionDomain().getCodeSource().getLocation();
		// With a null parent, the copied Config is a new class whose static root path is not
		// shared with the one the first test set.
		ClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL(), servletApi }, null);
		Class<?> ini = loader.loadClass(IniServlet.class.getName());
		// Reflection is needed because the class from the other loader is not the IniServlet type
		// known here.
		ini.getMethod("init").invoke(ini.newInstance());
		assertEquals(root.getCanonicalPath() + "/", loader.loadClass(Config.class.getName()).getMethod("getRoot_path").invoke(null));
	}
}
