package com.norlator.baidu.v2_1.core;

/**
 * The same header reading as v2.
 */
public class ResHeaderUtil extends com.norlator.baidu.v2.core.ResHeaderUtil {
}
