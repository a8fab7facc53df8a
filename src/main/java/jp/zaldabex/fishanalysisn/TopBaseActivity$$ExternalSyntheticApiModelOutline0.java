/*
 * Empty final class with no fields, constructors or methods.
 */
package jp.zaldabex.fishanalysisn;

public final /* synthetic */ class TopBaseActivity$$ExternalSyntheticApiModelOutline0 {
}
