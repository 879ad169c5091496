/*
 * Contract for a configuration source: a mutable value map, a save step, and an entry map.
 */
package br.com.zaldario.util.configuration.server;

import java.util.Map;

public interface IConfigProvider {
    Map<String, String> getValues();

    void save() throws RuntimeException;

    Map<String, String> entryMap();
}
