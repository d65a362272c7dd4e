/*
 * Reads the deployment descriptor and checks that each listed servlet class exists and extends
 * HttpServlet. It also checks that there is exactly one URL pattern fewer than there are servlets.
 */
package com.norlator.common.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.servlet.http.HttpServlet;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class WebXmlTest {

	@Test
	public void everyRegisteredServletLoadsAndIsMapped() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/webapp/WEB-INF/web.xml"));
		NodeList classes = doc.getElementsByTagName("servlet-class");
		for (int i = 0; i < classes.getLength(); i++) {
			String name = classes.item(i).getTextContent().trim();
			// The class name is the assertion message, so a failure names the class, and a missing
			// class fails in Class.forName.
			assertTrue(name, HttpServlet.class.isAssignableFrom(Class.forName(name)));
		}
		// IniServlet is only loaded on start-up; every other servlet has its URL.
		assertEquals(classes.getLength() - 1, doc.getElementsByTagName("url-pattern").getLength());
	}
}
