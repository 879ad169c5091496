package br.com.zaldario.util.performanceLog;

import java.text.MessageFormat;
import java.util.Calendar;

/** Escreve no console a medida de desempenho.
 *
 */
public class ConsolePerformanceLog implements IPerformanceLog{

  @Override
  public DTOTimeMeasure[] read(Calendar p_start, Calendar p_end, String p_message) {
    // O console não salva os dados
    return new DTOTimeMeasure[0];
  }

  @Override
  public void write(TimeMeasure p_timeMeasure) {
    String v_tab = "";
    // Level 1 gets no indentation and each deeper level adds one tab; level 3 prints two tabs.
    for (int i = 1; i < p_timeMeasure.m_Level; i++) {
      v_tab+="\t";
    }
    // MessageFormat groups the duration by locale, so 1500 may print as "1,500ms".
    System.out.println(MessageFormat.format("{2}{0}->{1}ms", p_timeMeasure.m_Message, p_timeMeasure.m_duration, v_tab));
  }

}
