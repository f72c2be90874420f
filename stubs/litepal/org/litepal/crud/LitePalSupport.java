/*
 * Stand-in for LitePal's LitePalSupport, which no registry here serves. YouxiModel extends it and
 * no line of the project calls any of its members, so it has none: nothing is persisted.
 */
package org.litepal.crud;

/**
 * LitePal's real class gives save, delete and query methods; this one has none.
 */
public class LitePalSupport {
}
