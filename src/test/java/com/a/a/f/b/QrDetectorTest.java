/*
 * Checks the detector in this package against QR codes drawn by ZXing's writer. It must locate and
 * sample each code so that ZXing's decoder reads the text back, report one point per pattern
 * found, and throw NotFoundException when the image holds no code.
 */
package com.a.a.f.b;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.Decoder;

import java.util.Hashtable;

import org.junit.Test;

public class QrDetectorTest {

    private static void assertDetected(String text, int size, int points) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        DetectorResult result = new Detector(code).detect(new Hashtable());
        assertEquals(text, new Decoder().decode(result.getBits()).getText());
        // Three finder patterns, plus the alignment pattern from version 2 on.
        assertEquals(points, result.getPoints().length);
    }

    @Test
    public void findsAndSamplesCodesOfTwoVersions() throws Exception {
        assertDetected("hello", 150, 3);
        // The long text needs a larger version, which adds the alignment pattern and so gives four
        // points.
        assertDetected("https://example.com/screenshots/folder/picture-0123456789.png", 300, 4);
    }

    @Test(expected = NotFoundException.class)
    public void blankImageHasNoCode() throws Exception {
        BitMatrix blank = new BitMatrix(200, 200);
        // A single solid 60 by 60 block gives the detector dark pixels to examine but no finder
        // pattern.
        blank.setRegion(40, 40, 60, 60);
        new Detector(blank).detect((Hashtable) null);
    }
}
