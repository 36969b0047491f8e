package unnamed;

/**
 * Receives the disease picked in DiseaseChooseListFragment: its id and its name.
 */
public interface DiseaseChooseCallback {
    void onDiseaseChosen(String diseaseId, String diseaseName);
}
