// Stand-in for iText 5 (com.itextpdf.text, AGPL, not used): an OpenPDF document that also takes
// this package's Image.
package com.itextpdf.text;

import com.lowagie.text.DocumentException;

public class Document extends com.lowagie.text.Document {

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        super(pageSize, marginLeft, marginRight, marginTop, marginBottom);
    }

    public boolean add(Image image) throws DocumentException {
        return add(image.image);
    }
}
