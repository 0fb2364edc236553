package com.alsavex.nails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedParsingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// Rule: a feed page gives the feed title, then one clip per entry with id, name, first thumbnail and m:ss.
	@Test
	public void userFeedPage() throws Exception {
		TestSupport.startServer();
		MyXMLHandler h = new MyXMLHandler();
		// Asking from "51" on a 60-clip feed gives the feed's title entry plus the last 10 clips:
		// 11 entries, with the total at 60.
		h.loadVideosUsers("nailartchannel", "51");
		assertEquals(60, h.brojKlipovaUkupno);
		assertEquals(11, h.klipovi.size());
		assertEquals("Uploads by nailartchannel", h.klipovi.get(0).name);
		// Comment lines are dropped first, so tsv index 50 is the 51st clip, matched with klipovi
		// index 1 after the title; row[1] appears only in the failure message.
		List<String[]> tsv = Files.readAllLines(new File(StandInServer.root, "feeds/users/nailartchannel.tsv").toPath())
				.stream().filter(l -> !l.startsWith("#")).map(l -> l.split("\t")).collect(Collectors.toList());
		List<String> durations = Arrays.asList("10:33", "9:04", "6:01", "7:39", "7:02", "14:59", "8:11", "14:36",
				"14:15", "11:04");
		for (int i = 0; i < 10; i++) {
			Video v = h.klipovi.get(i + 1);
			String[] row = tsv.get(50 + i);
			assertEquals(row[0], v.id);
			assertEquals(row[2], v.name);
			assertEquals("http://i.ytimg.com/vi/" + row[0] + "/default.jpg", v.thumb);
			assertEquals(row[1] + " s", durations.get(i), v.duration);
		}
	}

	// Rule: the config gives every value in document order and the aligned more-apps lists.
	@Test
	public void configValuesAndMoreApps() throws Exception {
		TestSupport.startServer();
		CmsXMLHandler c = new CmsXMLHandler();
		c.loadXml(null, TestSupport.PACKAGE);
		assertEquals(105, c.promenjive.size());
		assertEquals("-1", c.promenjive.get(0));
		assertEquals("0,2,4", c.promenjive.get(71));
		assertEquals("4", c.promenjive.get(103));
		assertEquals("1.1", c.promenjive.get(104));
		assertEquals(3, c.moreAppsType);
		assertEquals("More apps", c.moreAppsData);
		assertEquals("0", c.moreAppsOrientation);
		assertEquals(4, c.sizeOfLists);
		// The lists follow the order of the expected rows below, so mapping get(i) over them gives
		// app i's title, developer, image, rating, textOne, textTwo and data.
		List<List<String>> lists = Arrays.asList(c.titlesList, c.developersList, c.imagesList, c.ratingsList,
				c.textsOneList, c.textsTwoList, c.dataList);
		for (List<String> l : lists) {
			assertEquals(4, l.size());
		}
		assertEquals(Arrays.asList("Polish Picker", "Lacquer Lab Studio", "http://cms.nails.test/images/icon1.png",
				"3.5", "$1.99", "$0.99", "market://details?id=com.example.polishpicker"),
				lists.stream().map(l -> l.get(0)).collect(Collectors.toList()));
		// The fourth app has no textOne, so atribut gives "", and its rating stays the raw
		// attribute text.
		assertEquals(Arrays.asList("Nail Salon Finder", "Cuticle Crew", "http://cms.nails.test/images/icon4.png",
				"4,x", "", "$2.49", "market://details?id=com.example.salonfinder"),
				lists.stream().map(l -> l.get(3)).collect(Collectors.toList()));
	}

	// Rule: a config without moreapps keeps type -1 and empty lists; a missing config throws.
	@Test
	public void configWithoutMoreAppsOrMissing() throws Exception {
		TestSupport.startServer();
		File old = StandInServer.root;
		Path xml = tmp.getRoot().toPath().resolve("cms/cms/" + TestSupport.PACKAGE + ".xml");
		Files.createDirectories(xml.getParent());
		String config = Files.readString(new File(old, "cms/cms/" + TestSupport.PACKAGE + ".xml").toPath());
		// (?s) lets .* span lines, and being greedy it removes everything from the first moreapps
		// start tag to the last end tag.
		Files.writeString(xml, config.replaceAll("(?s)<moreapps.*</moreapps>", ""), StandardCharsets.UTF_8);
		StandInServer.root = tmp.getRoot();
		try {
			CmsXMLHandler c = new CmsXMLHandler();
			c.loadXml(null, TestSupport.PACKAGE);
			assertEquals(105, c.promenjive.size());
			assertEquals(-1, c.moreAppsType);
			assertEquals(0, c.sizeOfLists);
			assertTrue(c.titlesList.isEmpty() && c.dataList.isEmpty() && c.ratingsList.isEmpty());
		} finally {
			StandInServer.root = old;
		}
		// No config is served for this package, so opening the URL fails and loadXml throws.
		assertThrows(Exception.class, () -> new CmsXMLHandler().loadXml(null, "com.example.missing"));
	}
}
