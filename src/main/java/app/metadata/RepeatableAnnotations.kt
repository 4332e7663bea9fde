/*
 * Collects six values from a0_2, each passed through b_2.m, into a set, keeps one more converted
 * value, and checks a klass by handing a visitor to klass.g that flags a match when any reported
 * classId equals z_2.a().
 */
package app.metadata

import ac.q_2
import hc.b_2
import ib.a1_2
import rb.a0_2
import rb.z_2

object RepeatableAnnotations {
    val repeatableAnnotations: Set<b_2> =
        listOf(
            a0_2.a,
            a0_2.k,
            a0_2.l,
            a0_2.d,
            a0_2.f,
            a0_2.i,
        ).mapTo(mutableSetOf()) { b_2.m(it) }

    val repeatableClassId: b_2 = b_2.m(a0_2.j)

    fun isRepeatableAnnotated(klass: q_2): Boolean {
        var repeatable = false
        klass.g(object : q_2.c_2 {
            override fun b(
                classId: b_2,
                source: a1_2,
            ): q_2.a_2? {
                if (classId == z_2.a()) {
                    repeatable = true
                }
                return null
            }
            override fun a() {}
        }, null)
        return repeatable
    }
}
