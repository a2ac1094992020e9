// Stand-in for the DSP library's callback to the game.
package com.ycbjie.dsp;

public interface DspToEgCallBack {
    void run(int type, String data);
}
