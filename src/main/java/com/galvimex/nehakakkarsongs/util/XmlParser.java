/*
 * Turns the service answer into a DOM Document and pulls single tag values out of it, so callers
 * always get a document back from parse and a string back from getValue, whatever the answer held.
 */
package com.galvimex.nehakakkarsongs.util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the category service's XML.
 */
public class XmlParser {

    /**
     * An answer that is not XML reads as one Exception element, the form in which the service
     * reports its own errors.
     */
    public Document parse(String xml) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            return parse("<Exception>Error: unreadable answer.</Exception>");
        }
    }

    /** The text of e's first tag element, "" when there is none. */
    public String getValue(Element e, String tag) {
        NodeList nodes = e.getElementsByTagName(tag);
        // getElementsByTagName searches all descendants in document order, not just direct
        // children; a tag that is present but empty also gives "".
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : "";
    }
}
