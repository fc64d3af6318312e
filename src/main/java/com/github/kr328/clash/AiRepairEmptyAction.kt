/*
 * A no-op action that leaves a pending repair doing nothing.
 */
package com.github.kr328.clash

public object AiRepairEmptyAction : () -> Unit {
    public override fun invoke() {}
}
