package com.swmansion.gesturehandler.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlingVectorTest {

    /** Direction masks give their unit vectors; an unknown mask gives a vector that never passes. */
    @Test
    public void matchesDirections() {
        OooOOO0 rightUp = OooOOO0.Companion.OooO00o(5);
        assertEquals(Math.sqrt(2), rightUp.OooOO0O(), 1e-9);
        assertEquals(-Math.sqrt(0.5), rightUp.OooO0Oo, 1e-9);

        OooOOO0 fling = new OooOOO0(300, -280);
        assertTrue(fling.OooOOO(rightUp, 0.9));
        assertFalse(fling.OooOOO(OooOOO0.Companion.OooO00o(2), 0.0));
        assertFalse(fling.OooOOO(OooOOO0.Companion.OooO00o(3), 0.0));
    }
}
