/*
 * Maps each key to a list of values, keeping keys in insertion order. add creates an empty
 * ArrayList the first time a key is seen and appends to that list afterwards.
 */
package biz.i20.alridor.util;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressWarnings("all")
public class ListMultimap<K, V> extends LinkedHashMap<K, List<V>>{

    private List<V> getOrCreateList(K key){
        List<V> value;

        if(containsKey(key)){
            value = get(key);
        }else{
            value = new ArrayList<>();
            put(key, value);
        }

        return value;
    }

    @Override
    public List<V> get(Object key){
        return (List<V>) super.get(key);
    }

    /**
     * Returns the same item it was given.
     */
    @Nullable
    public V add(K key, V item){
        getOrCreateList(key).add(item);
        return item;
    }
}
