package com.talvetor.common.baseclass;

/**
 * Callbacks fired by CountdownTick; every call is skipped when no listener is set.
 */
public interface CountdownListener {


    /**
     * Invoked on every tick of timer
     * @param remaining
     */
    void onTick(int remaining);


    /**
     * Invoked when total countdown time has elapsed
     */
    void onFinish();
    
    /**
     * To provide custom on Start 
     */
    
    void onCountdownStart();

}
