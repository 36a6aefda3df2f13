// Stand-in for iText 5 (com.itextpdf.text.pdf, AGPL, not used): hands on to OpenPDF's writer.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.lowagie.text.DocumentException;

import java.io.OutputStream;

public final class PdfWriter {

    private PdfWriter() {
    }

    public static com.lowagie.text.pdf.PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        return com.lowagie.text.pdf.PdfWriter.getInstance(document, os);
    }
}
