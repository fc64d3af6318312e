/*
 * A stateless singleton Function0; calling invoke has no effect and returns Unit.
 */
package com.github.kr328.clash

// UI 动作空占位：当前无额外副作用。
internal object AiRepairEmpty14 : Function0<Unit> {
    override fun invoke() {
    }
}
