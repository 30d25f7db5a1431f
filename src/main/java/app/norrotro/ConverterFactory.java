package app.norrotro;

import containers.Container;

import descriptors.PackageFragment;

/**
 * Factory for creating a {@link PackageFragment} for a given source container.
 */
public interface ConverterFactory {
    PackageFragment create(Container builtInsContainer);
}
