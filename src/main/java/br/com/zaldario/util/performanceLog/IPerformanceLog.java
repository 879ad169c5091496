package br.com.zaldario.util.performanceLog;

import java.util.Calendar;

/** Estrutura de um log de desempenho.
 *
 */
public interface IPerformanceLog {
  /** Escreve no log.
   * 
   * 
   * @param p_TimeMeasure Dados a serem salvos.
   */
  void write(TimeMeasure p_TimeMeasure);
  
  /** Ler do log.
   * 
   * 
   * @param p_Start Data e hora de inicio.
   * @param p_End Data e hora final.
   * @param p_Message Mensagem
   * @return Record do log.
   */
  DTOTimeMeasure[] read(Calendar p_Start, Calendar p_End, String p_Message);
}
