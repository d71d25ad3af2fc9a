/*
 * Pulls flag, debug and release values from an XML stream into one UrlData, printing each to
 * standard output. Tags are matched by name anywhere in the document, so a repeated tag overwrites
 * the earlier value, and other tags are ignored.
 */
package com.talvetor.server.util;

import android.util.Xml;

import com.talvetor.server.entity.UrlData;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UrlDataParser {
	public static UrlData parseUrlData(InputStream input) throws IOException, XmlPullParserException {

		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the parser detect it from the stream or the XML declaration.
		parser.setInput(input, null);
		int eventType = parser.getEventType();

		// Set at START_DOCUMENT, which is the parser's first event after setInput, so it is
		// non-null by the time any tag is read.
		UrlData urlData = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {

			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				urlData = new UrlData();
				break;
			case XmlPullParser.START_TAG:
				if (parser.getName().equals("flag")) {
					// Steps to the text inside the element; for an empty element the next event is
					// the end tag, whose getText is null, so null is stored, and the outer next()
					// then moves past that event.
					eventType = parser.next();
					System.out.println("flag:" + parser.getText());
					urlData.setFlag(parser.getText());
				} else if (parser.getName().equals("debug")) {
					eventType = parser.next();
					System.out.println("debug:" + parser.getText());
					urlData.setDebugUrl(parser.getText());
				} else if (parser.getName().equals("release")) {
					eventType = parser.next();
					System.out.println("release:" + parser.getText());
					urlData.setReleaseUrl(parser.getText());
				}
				break;
			case XmlPullParser.END_TAG:
				if (parser.getName().equals("url")) {

				}
				break;
			}
			eventType = parser.next();
		}
		return urlData;
	}
}
