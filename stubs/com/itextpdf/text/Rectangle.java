// Stand-in for iText 5 (com.itextpdf.text, AGPL, not used): hands on to OpenPDF (com.lowagie.text).
package com.itextpdf.text;

public class Rectangle extends com.lowagie.text.Rectangle {
    public Rectangle(float width, float height) {
        super(width, height);
    }
}
