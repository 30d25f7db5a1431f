package app.datausage;

import static org.junit.Assert.assertEquals;

import java.util.List;

import metadata.RequirementTable;
import org.junit.Test;
import versioning.VersionRequirementTable;

public class DataUsageHelperTest {

    @Test
    public void aRequirementTableKeepsTheRequirementsItWasMadeFrom() {
        List<Object> requirements = List.of("1.4", "1.6");
        VersionRequirementTable table = DataUsageHelper.createRequirementTable(new RequirementTable(requirements));
        assertEquals(requirements, table.getInfos());
    }
}
