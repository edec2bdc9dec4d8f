package app.device.group;

import e.a.a.a_2;
import app.device.model.Registries;

import java.util.Arrays;

public final class SingleItemGroup extends a_2 {

    public SingleItemGroup(Registries.DeepLinkRegistry registry) {
        // Arrays.asList gives a fixed-size list holding this single registry.
        super(Arrays.asList(registry));
    }
}
