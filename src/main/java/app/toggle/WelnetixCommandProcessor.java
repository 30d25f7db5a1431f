package app.toggle;

import app.monitor.IncludedLayouts;

import command.DataType;

import guide.InteractiveGuideStateManager;

/**
 * Processors are stored by getKey in the map that WelnetixCommandProcessorFactory builds.
 */
public interface WelnetixCommandProcessor {
    void execute(InteractiveGuideStateManager interactiveGuideStateManager, IncludedLayouts includedLayouts);

    DataType getInputType();

    String getKey();

    DataType getOutputType();

    boolean isEnabled();
}
