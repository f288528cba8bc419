package com.swmansion.gesturehandler.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlingVectorTest {

    /** Direction masks give their unit vectors; an unknown mask gives a vector that never passes. */
    @Test
    public void matchesDirections() {
        Vector rightUp = Vector.Companion.fromDirection(5);
        assertEquals(Math.sqrt(2), rightUp.getMagnitude(), 1e-9);
        assertEquals(-Math.sqrt(0.5), rightUp.unitY, 1e-9);

        Vector fling = new Vector(300, -280);
        assertTrue(fling.isSimilar(rightUp, 0.9));
        assertFalse(fling.isSimilar(Vector.Companion.fromDirection(2), 0.0));
        assertFalse(fling.isSimilar(Vector.Companion.fromDirection(3), 0.0));
    }
}
