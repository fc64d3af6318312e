/*
 * A stateless singleton Function0 whose invoke returns Unit and does nothing.
 */
package com.github.kr328.clash

// UI 动作空占位：当前无额外副作用。
internal object AiRepairEmpty11 : Function0<Unit> {
    override fun invoke() {
    }
}
