package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapFactory {
    /** A map of the params in their order; a later param with the same name wins. */
    public static Map of(Param[] params) {
        Map map = new LinkedHashMap<>();
        for (Param param : params) {
            map.put(param.name, param.value);
        }
        return map;
    }
}
