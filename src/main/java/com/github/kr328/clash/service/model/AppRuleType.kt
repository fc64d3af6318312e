/*
 * Per-app rule choices; RuleInjector acts only on REJECT entries.
 */
package com.github.kr328.clash.service.model

enum class AppRuleType {
    NONE,
    DIRECT,
    PROXY,
    REJECT
}
