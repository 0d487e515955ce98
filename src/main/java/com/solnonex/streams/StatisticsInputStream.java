package com.solnonex.streams;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A FilterInputStream that counts the read bytes and tracks the read state
 *
 */
public class StatisticsInputStream extends FilterInputStream{

    public enum State{INITIAL, BEFORE_READ, AFTER_READ};
    /**
     * Counts only bytes read through read(byte[], int, int); single-byte read and skip are not
     * counted.
     */
    private long bytesRead = 0;
    private State state = State.INITIAL;

    /**
     * Constructs a new StatisticsInputStream
     *
     * @param in an <code>InputStream</code> value
     */
    public StatisticsInputStream(InputStream in){
        super(in);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException{
        // If the underlying read throws, the state stays BEFORE_READ.
        state = State.BEFORE_READ;
        int justRead = 0;

        justRead = super.read(b, off, len);
        // End of stream (-1) must not lower the count.
        if(justRead >= 0)
            bytesRead += justRead;
        state = State.AFTER_READ;
        return justRead;
    }



    public long getBytesRead(){
        return bytesRead;
    }

    public State getState(){
        return state;
    }

}
