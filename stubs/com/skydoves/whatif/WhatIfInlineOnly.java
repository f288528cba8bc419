// Stand-in for the whatif library's marker annotation (com.skydoves:whatif is not served): it marks
// the helpers that are meant to be inlined where they are called.
package com.skydoves.whatif;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface WhatIfInlineOnly {
}
