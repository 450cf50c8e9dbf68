package com.galladex.eman.utils;

import com.alibaba.fastjson.TypeReference;

/**
 * Empty subclass of the raw TypeReference type.
 */
final class FastJsonTypeReference extends TypeReference {
    FastJsonTypeReference() {
    }
}
