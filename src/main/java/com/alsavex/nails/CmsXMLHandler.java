/*
 * Parses the app's config XML, fetched over HTTP from the config host, into public fields that
 * callers read after loadXml returns. The handler is both the SAX content handler and the entity
 * resolver. startElement clears the text buffer and reads the moreapps and app attributes,
 * characters fills the buffer, and endElement stores it for each value element. Nothing is reset
 * between loads, so a second loadXml on the same instance appends to every list.
 */
package com.alsavex.nails;

import android.app.Activity;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.ParserAdapter;

/**
 * SAX handler for the config XML: every value element goes to promenjive in document order, and
 * the moreapps element with its app elements fills the more-apps fields and lists.
 */
public class CmsXMLHandler extends DefaultHandler {

	// The config host; each package's config is /cms/{paket}.xml there.
	public static final String CMS_HOST = "cms.nails.test";

	/**
	 * Trimmed texts of the value elements, which callers pick by index; for example, the shipped
	 * config gives 105 values with "4" at index 103.
	 */
	public ArrayList<String> promenjive = new ArrayList<String>();

	// -1 while the config has no moreapps section
	public int moreAppsType = -1;
	public String moreAppsData;
	public String moreAppsOrientation;
	public int sizeOfLists;
	public ArrayList<String> dataList = new ArrayList<String>();
	public ArrayList<String> developersList = new ArrayList<String>();
	public ArrayList<String> imagesList = new ArrayList<String>();
	public ArrayList<String> ratingsList = new ArrayList<String>();
	public ArrayList<String> textsOneList = new ArrayList<String>();
	public ArrayList<String> textsTwoList = new ArrayList<String>();
	public ArrayList<String> titlesList = new ArrayList<String>();

	/**
	 * Shared by characters and endElement. It is replaced at every start tag, so a value's text is
	 * only what follows its own tag.
	 */
	StringBuffer currentValue = new StringBuffer();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		currentValue = new StringBuffer();
		if (qName.equalsIgnoreCase("moreapps")) {
			// A moreapps element without a type attribute makes parseInt throw, which ends the
			// whole parse.
			moreAppsType = Integer.parseInt(attributes.getValue("type"));
			moreAppsData = attributes.getValue("data");
			moreAppsOrientation = attributes.getValue("orientation");
		} else if (qName.equalsIgnoreCase("app")) {
			// The seven lists grow together, one entry per app element, so index i in each list
			// describes the same app.
			dataList.add(atribut(attributes, "data"));
			developersList.add(atribut(attributes, "developer"));
			imagesList.add(atribut(attributes, "image"));
			ratingsList.add(atribut(attributes, "rating"));
			textsOneList.add(atribut(attributes, "textOne"));
			textsTwoList.add(atribut(attributes, "textTwo"));
			titlesList.add(atribut(attributes, "title"));
			// Equals the number of app elements read so far.
			sizeOfLists = titlesList.size();
		}
	}

	// a missing attribute reads as "", as the more-apps screen shows empty texts
	static String atribut(Attributes attributes, String name) {
		String value = attributes.getValue(name);
		return value != null ? value : "";
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (qName.equalsIgnoreCase("value")) {
			promenjive.add(currentValue.toString().trim());
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		currentValue.append(ch, start, length);
	}

	// external entities are never resolved
	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		return new InputSource(new StringReader(""));
	}

	public void loadXml(Activity activity, String paket) throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();

		// getParser returns the SAX1 parser, and ParserAdapter wraps it so the content handler and
		// entity resolver can be set through the SAX2 interface.
		ParserAdapter pa = new ParserAdapter(sp.getParser());
		pa.setContentHandler(this);
		pa.setEntityResolver(this);

		URL sourceUrl = new URL("http://" + CMS_HOST + "/cms/" + paket + ".xml");

		// try-with-resources closes the stream even when parse throws, and any fetch or parse
		// error reaches the caller.
		try (InputStream in = sourceUrl.openStream()) {
			pa.parse(new InputSource(in));
		}
	}
}
