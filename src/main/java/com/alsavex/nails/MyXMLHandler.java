package com.alsavex.nails;

import android.os.Build;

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
 * SAX handler that appends one Video per title to klipovi and stores the total result count. The
 * list is never cleared, so repeated loads on one instance accumulate clips.
 */
public class MyXMLHandler extends DefaultHandler {

	// OVAJ HANDLER ĆE IMATI FUNKCIJU PUNJENJA
	// ARRAYLIST NAPRAVLJEN STRUKTUROM CLASS-a VIDEO
	// DAKLE DOBAVLJAT ĆE SE NAZIV VIDEA, LINK I LINK ZA SLIKU

	public int brojKlipovaUkupno; // za broj klipova
	public ArrayList<Video> klipovi = new ArrayList<Video>(); // definicja
																// array liste
	int thumb = 0; // counts thumbnail tags of the current clip, wraps at 5
	int titleFlag = 0;

	StringBuffer currentValue = null;

	// function called when your SAXParser detects an XML tag start
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// The text buffer restarts at every start tag, so endElement sees only the text read since
		// the most recent start tag.
		currentValue = new StringBuffer();

		int brojKlipova = klipovi.size() - 1;

		// Attributes go to the most recently added clip; tags before the first title are ignored.
		if (brojKlipova > -1) {

			// At API level 7 and below, elements are matched by local name; above it, by the
			// prefixed qualified name.
			if (Build.VERSION.SDK_INT <= 7) {
				// duration
				if (localName.equalsIgnoreCase("duration")) {
					// konvert duration XML u klasicni duration (m:s)
					int sekunde = Integer.parseInt(attributes
							.getValue("seconds"));
					// Seconds become m:ss, with minutes unbounded: 125 gives "2:05", 3600 gives
					// "60:00". A non-numeric seconds attribute throws NumberFormatException.
					int minuti = sekunde / 60;
					sekunde = sekunde - (minuti * 60);
					String duration;
					if (sekunde >= 10)
						duration = String.valueOf(minuti) + ":"
								+ String.valueOf(sekunde);
					else
						duration = String.valueOf(minuti) + ":0"
								+ String.valueOf(sekunde);
					klipovi.get(brojKlipova).duration = duration;
				} else if (localName.equalsIgnoreCase("content")) {
					// link
					klipovi.get(brojKlipova).link = attributes.getValue("url");
				} else if (localName.equalsIgnoreCase("thumbnail")) {
					// link za sliku klipa
					if (thumb == 1) {
						klipovi.get(brojKlipova).thumb = attributes
								.getValue("url");
					}
					thumb++;
					if (thumb == 5)
						thumb = 0;
				}
			} else {
				// duration
				if (qName.equalsIgnoreCase("yt:duration")) {
					// konvert duration XML u klasicni duration (m:s)
					int sekunde = Integer.parseInt(attributes
							.getValue("seconds"));
					int minuti = sekunde / 60;
					sekunde = sekunde - (minuti * 60);
					String duration;
					if (sekunde >= 10)
						duration = String.valueOf(minuti) + ":"
								+ String.valueOf(sekunde);
					else
						duration = String.valueOf(minuti) + ":0"
								+ String.valueOf(sekunde);
					klipovi.get(brojKlipova).duration = duration;
				} else if (qName.equalsIgnoreCase("media:content")) {
					// link
					klipovi.get(brojKlipova).link = attributes.getValue("url");
				} else if (qName.equalsIgnoreCase("media:thumbnail")) {
					// link za sliku klipa
					if (thumb == 0) {
						klipovi.get(brojKlipova).thumb = attributes
								.getValue("url");
					}
					thumb++;
					if (thumb == 5)
						thumb = 0;
				}
			}
		}
	}

	// function called when your SAXParser detects an XML tag end
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		int brojKlipova = klipovi.size() - 1;
		if (Build.VERSION.SDK_INT <= 7)
		{
			// title; further titles are ignored until this clip's videoid
			if (localName.equalsIgnoreCase("title") && titleFlag == 0)
			{
				// Every accepted title starts a new clip, so its id, duration, link and thumbnail
				// must follow before the next accepted title.
				Video v = new Video();
				v.name = currentValue.toString();
				klipovi.add(v);
				titleFlag = 1;
			} else if (localName.equalsIgnoreCase("videoid")
					&& brojKlipova > -1) {
				// id
				klipovi.get(brojKlipova).id = currentValue.toString();
				titleFlag = 0;
			} else if (localName.equalsIgnoreCase("totalResults")
					&& brojKlipova > -1) {
				// total count
				brojKlipovaUkupno = Integer.parseInt(currentValue.toString());
			}
		} else {

			// Here every title, not just one per videoid, starts a new clip.
			if (qName.equalsIgnoreCase("title")) {
				Video v = new Video();
				v.name = currentValue.toString();
				klipovi.add(v);
			} else if (qName.equalsIgnoreCase("yt:videoid") && brojKlipova > -1)
				// id
				klipovi.get(brojKlipova).id = currentValue.toString();
			else if (qName.equalsIgnoreCase("openSearch:totalResults")
					&& brojKlipova > -1)
				// total count
				brojKlipovaUkupno = Integer.parseInt(currentValue.toString());
		}

	}

	// function called when your SAXParser detects text inside an XML tag
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// we will use a StringBuffer, since the XML parser can sometimes
		// divide the text into multiple chunks instead of one whole string
		currentValue.append(ch, start, length);
	}

	// external entities are never resolved
	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		return new InputSource(new StringReader(""));
	}

	/**
	 * Synchronized because all loads share klipovi, the counters and the text buffer. Each call
	 * requests at most 50 results beginning at start.
	 */
	public synchronized void loadVideosUsers(String userId, String start)
			throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();// factory for
																// producing
																// new instances
		SAXParser sp = spf.newSAXParser();// the actual parser

		// set your handler as the ContentHandler for your XMLReader
		ParserAdapter pa = new ParserAdapter(sp.getParser());
		// This handler also acts as entity resolver, so external entities are read as empty text.
		pa.setContentHandler(this);
		pa.setEntityResolver(this);

		URL sourceUrl = new URL(
				"http://gdata.youtube.com/feeds/api/users/"
						+ userId
						+ "/uploads?start-index=" + start
						+ "&max-results=50&v=2&prettyprint=true");

		// parse the data in the InputSource
		try (InputStream in = sourceUrl.openStream()) {
			pa.parse(new InputSource(in));
		}

	}

	public synchronized void loadVideosPlayLists(String listId, String start)
			throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();// factory for
																// producing
																// new instances
		SAXParser sp = spf.newSAXParser();// the actual parser

		// set your handler as the ContentHandler for your XMLReader
		ParserAdapter pa = new ParserAdapter(sp.getParser());
		pa.setContentHandler(this);
		pa.setEntityResolver(this);

		URL sourceUrl = new URL("http://gdata.youtube.com/feeds/api/playlists/"
				+ listId + "?start-index=" + start
				+ "&max-results=50&v=2&prettyprint=true");

		// parse the data in the InputSource
		try (InputStream in = sourceUrl.openStream()) {
			pa.parse(new InputSource(in));
		}

	}

	public synchronized void loadVideosLinkSearch(String link, String start)
			throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();// factory for
																// producing
																// new instances
		SAXParser sp = spf.newSAXParser();// the actual parser

		// set your handler as the ContentHandler for your XMLReader
		ParserAdapter pa = new ParserAdapter(sp.getParser());
		pa.setContentHandler(this);
		pa.setEntityResolver(this);

		URL sourceUrl = new URL("http://gdata.youtube.com/feeds/api/videos?q="
				+ link + "&start-index=" + start
				+ "&max-results=50&v=2&prettyprint=true");

		// parse the data in the InputSource
		try (InputStream in = sourceUrl.openStream()) {
			pa.parse(new InputSource(in));
		}

	}
}
