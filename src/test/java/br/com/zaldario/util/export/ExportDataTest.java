/*
 * Checks ordering and equality of ExportData cells, which both depend only on row and column.
 * Every cell built by cell has the same value and type.
 */
package br.com.zaldario.util.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ExportDataTest {

	@Test
	public void sortingPutsCellsInRowThenColumnOrder() {
		List<ExportData> v_Cells = Arrays.asList(cell(2, 1), cell(1, 2), cell(2, 0), cell(1, 1));
		Collections.sort(v_Cells);
		// Row decides first and column breaks ties, so (2,0) comes after (1,2).
		assertEquals("1,1 1,2 2,0 2,1", positions(v_Cells));
	}

	@Test
	public void cellsAreEqualOnlyAtTheSameRowAndColumn() {
		// Two of the three cells share row 1 and column 2, so the set keeps 2.
		assertEquals(2, new HashSet<ExportData>(Arrays.asList(cell(1, 2), cell(3, 2), cell(1, 2))).size());
		assertFalse(cell(1, 2).equals(null));
	}

	private static ExportData cell(int p_Row, int p_Column) {
		return new ExportData(p_Row, p_Column, "v", ExportType.STRING, null);
	}

	private static String positions(List<ExportData> p_Cells) {
		StringBuilder v_Result = new StringBuilder();
		for (ExportData v_Cell : p_Cells) {
			v_Result.append(v_Result.length() == 0 ? "" : " ").append(v_Cell.getRowNumber()).append(",").append(v_Cell.getColumnNumber());
		}
		return v_Result.toString();
	}
}
