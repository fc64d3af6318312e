/*
 * Holds one dialog input's value, label and key; equals and hashCode both use all three, so fields
 * that match in every one are equal and hash alike.
 */
package com.github.kr328.clash.design.util

/**
 * 对话框里的一个输入字段。
 */
class DialogInputField(val value: Any, val label: String, val key: String) {
    /**
     * Folds label, then key, then value with multiplier 31, over the same three properties that
     * equals compares.
     */
    override fun hashCode(): Int = (label.hashCode() * 31 + key.hashCode()) * 31 + value.hashCode()

    override fun toString(): String = "DialogInputField(label=$label, key=$key, value=$value)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogInputField) return false
        return label == other.label && key == other.key && value == other.value
    }
}
