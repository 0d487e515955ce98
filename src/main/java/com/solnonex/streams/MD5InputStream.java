package com.solnonex.streams;

import com.solnonex.encryption.EncryptionConstants;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A FilterInputStream that caluculates an MD5 hash of the read bytes
 *
 */
public class MD5InputStream extends FilterInputStream{

    /**
     * Only bytes passing through read(byte[], int, int) are hashed; single-byte read and skip
     * bypass it.
     */
    private MessageDigest messageDigest = null;

    /**
     * Constructs a new MD5InputStream
     *
     * @param in an <code>InputStream</code> value
     */
    public MD5InputStream(InputStream in) throws NoSuchAlgorithmException{
        super(in);
        messageDigest = MessageDigest.getInstance("MD5");
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException{
        int justRead = 0;

        justRead = super.read(b, off, len);
        try{
            // Skips end of stream (-1), which would be an invalid length for update.
            if(justRead >= 0)
                messageDigest.update(b, off, justRead);
            return justRead;
        }
        catch(ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * <code>getMD5</code> method returns the MD5 
     * value of the read data stream
     *
     * @return a <code>String</code> value
     */
    public String getMD5(){
        // digest() resets the digest, so a second call covers only data read after the first.
        return EncryptionConstants.byteArrayToHexString(messageDigest.digest());
    }

}
