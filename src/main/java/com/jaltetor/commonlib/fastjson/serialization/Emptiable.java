package com.jaltetor.commonlib.fastjson.serialization;

/**
 * A serializer that may write nothing; an empty one gets no name or separator in its object.
 */
public interface Emptiable {
    Boolean isEmpty();
}
