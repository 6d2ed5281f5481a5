/*
 * Turns text into a QR code bit matrix. encode checks its arguments and takes the error-correction
 * level and quiet-zone margin from the hints. zxing's Encoder then builds the module grid, and
 * renderResult scales it into pixels. The output is never smaller than the code plus its margin on
 * each side, even when a smaller size is requested.
 */
package com.syderix.core.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Map;

public final class QRCodeWriter
{
    public QRCodeWriter()
    {
        // Never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }

    // Scales the code's modules up to the requested size and centres them inside the quiet zone
    private static BitMatrix renderResult(QRCode qrcode, int width, int height, int quietZone)
    {
        // A QRCode without a built matrix is reported as IllegalStateException.
        ByteMatrix input = qrcode.getMatrix();
        if (input == null)
        {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        int qrWidth = quietZone * 2 + inputWidth;
        int qrHeight = quietZone * 2 + inputHeight;
        // Only whole-number scaling is used. For a 21-module code with margin 4 and a 100x100
        // request, qrWidth is 29, multiple is 100 / 29 = 3 and leftPadding is (100 - 63) / 2 = 18,
        // so the leftover pixels form the quiet zone around the code.
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        int leftPadding = (outputWidth - inputWidth * multiple) / 2;
        int topPadding = (outputHeight - inputHeight * multiple) / 2;
        // A new BitMatrix starts fully clear, so only dark modules need drawing.
        BitMatrix bitmatrix = new BitMatrix(outputWidth, outputHeight);
        for (int inputY = 0; inputY < inputHeight; inputY++)
        {
            int inputX = 0;
            int outputX = leftPadding;
            while (inputX < inputWidth)
            {
                if (input.get(inputX, inputY) == 1)
                {
                    bitmatrix.setRegion(outputX, topPadding, multiple, multiple);
                }
                inputX++;
                outputX += multiple;
            }

            // topPadding doubles as the output row cursor and moves down one scaled module per
            // input row.
            topPadding += multiple;
        }

        return bitmatrix;
    }

    public BitMatrix encode(String s, BarcodeFormat barcodeformat, int width, int height, Map<EncodeHintType, ?> map)
        throws WriterException
    {
        if (s.isEmpty())
        {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (barcodeformat != BarcodeFormat.QR_CODE)
        {
            throw new IllegalArgumentException((new StringBuilder()).append("Can only encode QR_CODE, but got ").append(barcodeformat).toString());
        }
        // A size of zero is allowed and produces the smallest output that fits.
        if (width < 0 || height < 0)
        {
            throw new IllegalArgumentException((new StringBuilder()).append("Requested dimensions are too small: ").append(width).append('x').append(height).toString());
        }
        // The defaults are level L and a four-module margin. The whole hints map is also passed on
        // to Encoder.
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        int margin = 4;
        if (map != null)
        {
            ErrorCorrectionLevel requestedLevel = (ErrorCorrectionLevel)map.get(EncodeHintType.ERROR_CORRECTION);
            if (requestedLevel != null)
            {
                errorCorrectionLevel = requestedLevel;
            }
            Integer requestedMargin = (Integer)map.get(EncodeHintType.MARGIN);
            if (requestedMargin != null)
            {
                margin = requestedMargin.intValue();
            }
        }
        return renderResult(Encoder.encode(s, errorCorrectionLevel, map), width, height, margin);
    }
}
