/*
 * Gathers static map helpers under one class; every method here passes its arguments unchanged to
 * the same-named static method of MapsKt__MapsKt, MapsKt__MapsJVMKt or MapsKt___MapsKt and returns
 * that result as is, so null handling, copying and ordering are decided entirely in those classes.
 */
package kotlin.collections;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Extending MapsKt___MapsKt also exposes that class's public statics here; the two toMap overloads
 * are told apart only by the static argument type, Map versus Iterable.
 */
public final class MapsKt extends MapsKt___MapsKt {

    public static Map mutableMapOf(Pair... pairs) {
        return MapsKt__MapsKt.mutableMapOf(pairs);
    }

    public static Map toMutableMap(Map map) {
        return MapsKt__MapsKt.toMutableMap(map);
    }

    public static Object getValue(Map map, Object key) {
        return MapsKt__MapsKt.getValue(map, key);
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt__MapsJVMKt.mapCapacity(expectedSize);
    }

    public static Map createMapBuilder() {
        return MapsKt__MapsJVMKt.createMapBuilder();
    }

    public static Map emptyMap() {
        return MapsKt__MapsKt.emptyMap();
    }

    public static Map mapOf(Pair pair) {
        return MapsKt__MapsJVMKt.mapOf(pair);
    }

    public static Map build(Map mapBuilder) {
        return MapsKt__MapsJVMKt.build(mapBuilder);
    }

    public static Map mapOf(Pair... pairs) {
        return MapsKt__MapsKt.mapOf(pairs);
    }

    public static HashMap hashMapOf(Pair... pairs) {
        return MapsKt__MapsKt.hashMapOf(pairs);
    }

    public static Map toMap(Map map) {
        return MapsKt__MapsKt.toMap(map);
    }

    public static Map plus(Map map, Pair pair) {
        return MapsKt__MapsKt.plus(map, pair);
    }

    public static List toList(Map map) {
        return MapsKt___MapsKt.toList(map);
    }

    public static Map toMap(Iterable pairs) {
        return MapsKt__MapsKt.toMap(pairs);
    }
}
