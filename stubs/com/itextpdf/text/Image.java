// Stand-in for iText 5 (com.itextpdf.text, AGPL, not used): wraps an OpenPDF image.
package com.itextpdf.text;

import java.io.IOException;

public class Image {

    final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(byte[] data) throws IOException, com.lowagie.text.BadElementException {
        return new Image(com.lowagie.text.Image.getInstance(data));
    }

    public void scaleToFit(Rectangle rect) {
        image.scaleToFit(rect.getWidth(), rect.getHeight());
    }
}
