package com.norlator.common.servlet;

import static org.junit.Assert.assertEquals;

import com.norlator.common.Config;

import java.io.File;

import org.junit.Test;

public class IniServletTest {

	@Test
	public void initSetsRootPathTwoLevelsAboveClasses() throws Exception {
		new IniServlet().init();
		// Classes lie in <project>/target/test-classes, so the root is the project folder.
		assertEquals(new File(".").getCanonicalPath() + "/", Config.getRoot_path());
	}
}
