package br.com.zaldario.util.performanceLog;

import java.util.Calendar;

/** Calcula o tempo gasto em algum momento do software.
 *  
 * <pre>Ex.: TimeMeasure t = new TimeMeasure("Mensagem");
 * ...
 * t.release();
 * </pre>
 *
 */
public class TimeMeasure {
  /** Construtor.
   * 
   * 
   * @param p_message Mensagem de medida.
   */
  public TimeMeasure(String p_message) {
    m_Message = p_message;
    // Start time is taken before the thread context is touched; the duration counts from here.
    m_Data = Calendar.getInstance();
    m_Seq = TimeMeasureThreadController.Get().sequence();
    // Raises the thread's nesting level. Each instance must be released on the same thread, or the
    // level never returns to 0.
    m_Level = TimeMeasureThreadController.Get().add();
  }
  
  /** Mensagem Associada com esta medida de tempo.
   * 
   */
  public final String m_Message;
  
  /** Data da marcação
   * 
   */
  public final Calendar m_Data;
  
  /** Nivel da máscara de tempo.
   * 
   */
  public final int m_Level;
  
  /** Sequência da máscara de tempo.
   * 
   */
  public final int m_Seq;
  
  /** Tempo em Milis segundos.
   * 
   */
  public long m_duration = 0;
  
  /** Id da thread .
   * 
   */
  public final long m_Id = TimeMeasureThreadController.Get().m_Id;
  
  /** Marca o fim da medida de tempo e registra a duração no log.
   * 
   */
  public void release() {
    // Lowers the level first. When it reaches 0 the thread's context is dropped, so the next
    // measure on this thread gets a new id and its sequence restarts at 1.
    TimeMeasureThreadController.Get().release();
    // Elapsed milliseconds; a start at 1000 and an end at 1250 give 250.
    m_duration = Calendar.getInstance().getTimeInMillis() - m_Data.getTimeInMillis();
    PerformanceLog.Write(this);
  }
}
