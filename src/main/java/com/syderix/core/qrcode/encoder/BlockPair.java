/*
 * Pairs one block's data bytes with the error-correction bytes for that block. Both arrays are
 * stored and returned as given, so callers share them.
 */
package com.syderix.core.qrcode.encoder;

import com.nd.sdp.imapp.fix.Hack;

final class BlockPair
{

    private final byte dataBytes[];
    private final byte errorCorrectionBytes[];

    BlockPair(byte data[], byte errorCorrection[])
    {
        // Never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
        dataBytes = data;
        errorCorrectionBytes = errorCorrection;
    }

    public byte[] getDataBytes()
    {
        return dataBytes;
    }

    public byte[] getErrorCorrectionBytes()
    {
        return errorCorrectionBytes;
    }
}
