/*
 * Labels ruler positions as degrees: each value is offset by initialValue, then formatted by the
 * companion's shared DecimalFormat.
 */
package jp.zaldabex.fishanalysisn

import java.text.DecimalFormat

import ke.tang.ruler.RulerValueFormatter

internal class AngleRulerValueFormatter(private val initialValue: Int = 0) : RulerValueFormatter {
    override fun formatValue(value: Int): String = format(initialValue + value)

    companion object : DecimalFormat("###°")
}
