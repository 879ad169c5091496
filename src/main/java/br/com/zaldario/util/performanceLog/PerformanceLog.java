package br.com.zaldario.util.performanceLog;

import br.com.zaldario.util.configuration.shared.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Manipulção do log de desempenho.
 * Registre uma implementação da classe IPerformanceLog, para que seja montado um log no lugar desejado. Se não for registrada
 * nenhuma classe, nada será logado. 
 *
 */
public class PerformanceLog {
 /** Caminho das configurações do log de performance. 
   * 
   */
  public static final String g_Path = "ZaldaRio/Util/Performance/";
  
  /**
   * Read once, when the class loads. The default of 1 logs only the outermost measures of each
   * thread.
   */
  private static int g_MaxLevel = Config.Read(g_Path+"Level", 1);
  
  private PerformanceLog() {
  }
  
  private static final List<IPerformanceLog> g_IPerformanceLog = new ArrayList<IPerformanceLog>();
  
  /** Registra uma nova classe que escreverá o log de medidas de tempo.
   * 
   * 
   * @param p_ILog Implementação desta classe que será alimentada.
   */
  public static synchronized void Registry(IPerformanceLog p_ILog) {
    // Registering the same log twice (by equals) has no effect, so no log receives a measure
    // twice.
    if (!g_IPerformanceLog.contains(p_ILog)) {
      g_IPerformanceLog.add(p_ILog);
    }
  }
  
  /** Escreve a medida de tempo.
   * 
   * 
   * @param p_TimeMeasure Dados para ser logado.
   */
  public static synchronized void Write(TimeMeasure p_TimeMeasure) {
    // Measures nested deeper than the configured level reach no log at all.
    if (p_TimeMeasure.m_Level > g_MaxLevel) {
      return;
    }
    // Logs are written in registration order while the class lock is held.
    for (int i = 0; i < g_IPerformanceLog.size(); i++) {
      g_IPerformanceLog.get(i).write(p_TimeMeasure);
    }
  }
  
  /**Ler o log de tempo de acordo com os parametros
   * 
   * 
   * @param p_Start Data e hora de inicio.
   * @param p_End Data e hora final.
   * @param p_Message Mensagem
   * @return Records que atendem os parâmetros. Index[numeroDeImplementação][indiceDoLog]
   */
  public static synchronized DTOTimeMeasure[][] Read(Calendar p_Start, Calendar p_End, String p_Message) {
    // One row per registered log, in registration order. With no log registered, the result is an
    // empty array.
    DTOTimeMeasure[][] v_Result = new DTOTimeMeasure[g_IPerformanceLog.size()][];
    for (int i = 0; i < g_IPerformanceLog.size(); i++) {
      v_Result[i] = g_IPerformanceLog.get(i).read(p_Start, p_End, p_Message);
    }
    return v_Result;
  }
}
