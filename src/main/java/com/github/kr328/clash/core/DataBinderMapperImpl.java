package com.github.kr328.clash.core;

/** Mapper of the core module, which has no layouts of its own either. */
public class DataBinderMapperImpl extends com.github.kr328.clash.common.DataBinderMapperImpl {
}
